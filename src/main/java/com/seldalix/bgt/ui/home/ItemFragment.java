/*
 * Declares only the callback that passes a tapped DummyContent.DummyItem to the host; the fragment
 * class itself adds no view or state.
 */
package com.seldalix.bgt.ui.home;

import androidx.fragment.app.Fragment;

import com.seldalix.bgt.ui.home.dummy.DummyContent;

/**
 * List fragment template; only its interaction interface is used (MainActivity implements it).
 */
public class ItemFragment extends Fragment {

    /**
     * Implemented by the host to hear about a tapped list item.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
