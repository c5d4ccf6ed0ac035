// Stand-in for the Android support design library's BottomNavigationView (not served by any registry):
// a plain LinearLayout that shows one button per item of the menu resource given by app:menu
// and tells its listener which item was selected; the selected item's title is coloured.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.evnolin.dictionarycamera.R;

public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(@NonNull MenuItem item);
    }

    private static final ColorStateList ITEM_TEXT_COLORS = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF3949AB, 0xDE000000});

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;
    /**
     * This stays 0 until something is selected, and no button starts selected. The support
     * library's view instead selects the first menu item once the menu is inflated.
     */
    private int selectedItemId;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationView);
        int menuResId = a.getResourceId(R.styleable.BottomNavigationView_menu, 0);
        a.recycle();

        menu = new PopupMenu(context, this).getMenu();
        if (menuResId != 0) {
            new MenuInflater(context).inflate(menuResId, menu);
        }
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            Button button = new Button(context);
            button.setText(item.getTitle());
            button.setTextColor(ITEM_TEXT_COLORS);
            button.setId(item.getItemId());
            button.setOnClickListener(v -> select(item));
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            select(item);
        }
    }

    private void select(MenuItem item) {
        if (listener != null && !listener.onNavigationItemSelected(item)) {
            return;
        }
        selectedItemId = item.getItemId();
        for (int i = 0; i < menu.size(); i++) {
            findViewById(menu.getItem(i).getItemId()).setSelected(menu.getItem(i) == item);
        }
    }
}
