package com.zenlera.shoppist.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.view.Window;
import android.view.WindowManager;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.ShoppingListItem;

import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

public final class ErrorMessageFormatter {

    private ErrorMessageFormatter() {
    }

    /** An error message to show: the text without a leading exception class, or a general one. */
    public static String format(Context context, String message) {
        if (message == null || message.trim().isEmpty()) {
            return context.getString(R.string.unknown_error);
        }
        return message.replaceFirst("^([\\w$]+\\.)*[\\w$]*(Exception|Error): ", "");
    }

    /** The text without leading and trailing blanks and with inner runs of blanks as one space. */
    public static String trimText(String text) {
        return text.trim().replaceAll("\\s+", " ");
    }

    /** A new unique id; the same name gives a different id each time. */
    public static String generateId(String name) {
        return UUID.nameUUIDFromBytes((name + UUID.randomUUID()).getBytes()).toString();
    }

    /** The colour of a new list: the first theme colour. */
    public static int getDefaultColor(Context context) {
        TypedArray colors = context.getResources().obtainTypedArray(R.array.color_theme);
        int color = colors.getColor(0, 0);
        colors.recycle();
        return color;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Window mode 1 keeps the screen on while the window shows; any other mode lets it turn off. */
    public static void apply(Window window, int windowMode) {
        if (windowMode == 1) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Both arrays joined; a null array counts as empty. */
    public static String[] concat(String[] first, String[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /** One line an item: name, quantity and unit, price and currency (where not 0), (description). */
    public static String formatItems(List<ShoppingListItem> items) {
        DecimalFormat number = new DecimalFormat("0.##");
        StringBuilder text = new StringBuilder();
        for (ShoppingListItem item : items) {
            text.append(item.getName());
            if (item.getQuantity() != 0) {
                text.append(", ").append(number.format(item.getQuantity()));
                if (!item.isUnitInvalid() && hasText(item.getUnit().getShortName())) {
                    text.append(' ').append(item.getUnit().getShortName());
                }
            }
            if (item.getPrice() != 0) {
                text.append(", ").append(number.format(item.getPrice()));
                if (!item.isCurrencyInvalid() && hasText(item.getCurrency().getSymbol())) {
                    text.append(' ').append(item.getCurrency().getSymbol());
                }
            }
            if (hasText(item.getShortDescription())) {
                text.append(" (").append(item.getShortDescription()).append(')');
            }
            text.append('\n');
        }
        return text.toString();
    }

    private static boolean hasText(String text) {
        return text != null && !text.isEmpty();
    }
}
