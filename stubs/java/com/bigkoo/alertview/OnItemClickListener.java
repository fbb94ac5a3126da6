// Replacement for com.bigkoo AlertView's OnItemClickListener: told which button of the sheet was chosen.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
