/*
 * Callback that GridAdapter calls with the GridItem whose thumbnail or title was tapped.
 */
package com.minefen.jewelleryphotoeditormaker;

public interface ItemClickListener {
    void onItemClick(GridItem gridItem);
}
