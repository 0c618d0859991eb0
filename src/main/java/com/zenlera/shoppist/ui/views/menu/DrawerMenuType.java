package com.zenlera.shoppist.ui.views.menu;

import com.zenlera.shoppist.R;

/**
 * The screens with a selection mode, each with the menu of its action mode.
 */
public enum DrawerMenuType {
    SHOPPING_LIST(R.menu.action_mode_shopping_lists),
    SHOPPING_LIST_ITEM(R.menu.action_mode_shopping_list_items),
    GOODS_LIST(R.menu.action_mode_goods),
    UNITS(R.menu.action_mode_delete),
    CURRENCY(R.menu.action_mode_delete),
    CATEGORIES(R.menu.action_mode_delete);

    private final int menuResId;

    DrawerMenuType(int menuResId) {
        this.menuResId = menuResId;
    }

    public int getMenuResId() {
        return menuResId;
    }
}
