/*
 * Shows a list of strings in a bottom-anchored dialog and reports which row was tapped. showDialog
 * builds the dialog and fills it with the view from getListView. Its inner StringAdapter reads
 * mList and dismisses through the dialog field, which only showDialog sets, so rows exist only
 * after it has run.
 */
package com.seldalix.bgt.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalix.bgt.R;

import java.util.List;

/**
 * 字符串单选对话框: a bottom list of texts; tapping one closes the dialog and reports its position.
 */
public class StringDialog {
    private LayoutInflater mInflater;
    private Context mContext;
    private Dialog dialog = null;
    private List<String> mList;
    private OnDailogListener dailogListener;

    public StringDialog(Context context, List<String> list, OnDailogListener dailogListener) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = list;
        this.dailogListener = dailogListener;
    }

    /**
     * Each call creates a new Dialog and replaces the field, so the adapter's dismiss acts on the
     * latest one.
     */
    public void showDialog() {
        dialog = new Dialog(mContext, R.style.dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Full width and content height make the list span the bottom edge of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(getListView());
    }

    private View getListView() {
        // Inflated without a parent; the Dialog attaches it to its window when it becomes the
        // content view.
        View view = mInflater.inflate(R.layout.dialog_string, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.select_hint);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new StringAdapter());
        return view;
    }

    private class StringAdapter extends RecyclerView.Adapter<StringAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(mInflater.inflate(R.layout.item_string, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // A null list gives zero rows, so this line never reads a null list.
            holder.tvName.setText(mList.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs.
                    dialog.dismiss();
                    if (dailogListener != null) {
                        // getAdapterPosition is read at click time instead of capturing position,
                        // so it gives the row's current place; it is NO_POSITION (-1) while a data
                        // change is still pending layout.
                        dailogListener.getPositon(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            ItemHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }

    public interface OnDailogListener {
        void getPositon(int position);
    }
}
