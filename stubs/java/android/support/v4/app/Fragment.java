// Stand-in for android.support.v4.app.Fragment (support-v4). ARouter 1.5.2 only tests for it with
// instanceof and hands it the extras; the app's fragments are androidx ones.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    private Bundle mArguments;

    public void setArguments(Bundle args) {
        mArguments = args;
    }
}
