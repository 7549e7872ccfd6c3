/*
 * Base activity that lays out content inside a shared navigation-drawer shell and routes the
 * toolbar navigation icon and the back key through a priority of modes. setContentView inflates
 * the shell and the caller's layout, then initDrawer sizes the drawer and builds its list through
 * a lazily created DrawerAdapterFactory. A drawer tap either toggles the active-context flag,
 * rebuilds the menu around an item the navigation delegate handles, or navigates and closes the
 * drawer. Search, select-items and selection modes decide whether the navigation icon closes a
 * mode, goes back or opens the drawer, and refreshNavigationIcon keeps the icon in step with those
 * flags.
 */
package com.talronor.erpxt.base.ui.base.activities;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.dialog2.DialogUtils;
import app.dialog2.DrawerMenuItem;
import drawer.DrawerAdapter;
import drawer.DrawerAdapterFactory;
import drawer.DrawerItemState;
import app.navigation.BaseDashboardHandler;
import app.navigation.NavigationDrawerDelegate;
import app.resources4.ColorIds;
import app.resources4.DrawableIds;
import app.resources4.LayoutIds;
import app.resources4.StringIds;
import resources.ViewIds;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.talronor.erpxt.base.dagger.impl.PrinterHelper;
import com.talronor.erpxt.base.dagger.impl.PrinterService;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpListView;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;

import javax.inject.Inject;

public abstract class OpNawDrawerMenuBaseActivity extends OpBaseActivity {


    /**
     * When true, toggleActiveMenu does nothing and the drawer's active-context row is built in the
     * NotExists state.
     */
    private boolean suppressToggle = false;

    /**
     * Whether the active-context menu is shown; flipped by the first drawer row and reset to false
     * on every inflateContent.
     */
    private boolean activeMenu;

    protected BaseDashboardHandler navigator;

    private OpListView drawerList;
    private DrawerLayout drawerLayout;
    @Inject protected PrinterService printerService;
    protected NavigationDrawerDelegate toolbarStyler;
    /**
     * searchMode and selectItemsMode each make the navigation icon and the back key close that
     * mode first.
     */
    private boolean searchMode = false;
    private boolean selectItemsMode = false;
    protected PrinterHelper printerHelper;
    /**
     * Kept so initDrawer can apply a lock that setDrawerLocked received before the drawer existed.
     */
    private boolean drawerLocked;
    public OpEditText searchEdit;


    /**
     * Must run after the shell layout is inflated. It returns quietly when the layout has no
     * DrawerLayout, leaving drawerLayout null, so the open, close and query methods below become
     * no-ops.
     */
    protected final void initDrawer() {
        DrawerLayout dl = findViewById(ViewIds.drawer_layout);
        this.drawerLayout = dl;
        if (dl == null) {
            return;
        }

        // find views
        LinearLayout view = findViewById(ViewIds.left_drawer);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        // The shorter screen side, so the drawer width is the same in portrait and landscape.
        int mindim = heightPixels < widthPixels ? heightPixels : widthPixels;

        Resources res = getResources();
        // Width in dp is the shorter side minus 56, capped at 320, then converted back to pixels.
        // Example: 1080 px at density 3 gives 360 dp, which is 304 dp after the margin, so 912 px.
        // 1600 px at density 2 gives 744 dp, capped at 320, so 640 px.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.min(mindim / res.getDisplayMetrics().density - 56f, 320f), res.getDisplayMetrics());

        // configure
        if (view != null) {
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) view.getLayoutParams();

            params.width = width;
            view.setLayoutParams(params);

            // Applies a lock requested earlier through setDrawerLocked.
            if (drawerLocked) {
                dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            // Set the color to be used for the Android status bar in this
            // activity.
            dl.setStatusBarBackgroundColor(getColorCompat(ColorIds.material_colors_primary_dark));
        }

        // The list must be found before changeDrawerMenu sets its adapter; passing null builds the
        // top-level menu.
        setupDrawerList();
        changeDrawerMenu(null);

        dl.setDrawerShadow(DrawableIds.btn_close_action_bar,
                GravityCompat.START);
    }

    protected boolean isSearchMode() {
        return searchMode;
    }

    protected boolean isSelectItemsMode() {
        return selectItemsMode;
    }

    private void onDrawerItemClick(AdapterView parent, View view, int position, long id) {
        // The first row toggles the active-context menu instead of selecting an entry.
        if (position == 0) {
            toggleActiveMenu();
        }
        else {
            onDrawerItemSelected(position);
        }
    }

    protected void toggleActiveMenu() {
        if (suppressToggle) {
            return;
        }
        // Flipping the flag alone does not redraw; changeDrawerMenu rebuilds the adapter with the
        // new state when the factory reports that a refresh is needed.
        activeMenu = !activeMenu;
        changeDrawerMenu(null);
    }

    private void onNavigationIconTap(View v) {
        handleNavigationIconClick();
    }

    public void handleNavigationIconClick() {
        AppLog.logDebug("navigationIconClick");
        // Order matters: an open search closes first, then select-items mode, then selection mode
        // goes back, and the icon opens the drawer only when no mode is active.
        if (isSearchMode()) {
            AppLog.logDebug("navigationIconClick::closeSearch");
            closeSearch();
        } else if (isSelectItemsMode()) {
            AppLog.logDebug("navigationIconClick::closeSelectItemsMode");
            closeSelectItemsMode();
        }
        else if (isSelectionMode()) {
            AppLog.logDebug("navigationIconClick::isBackNavigationMode");
            // Calls the inherited back handling directly, skipping this class's onBackPressed so
            // its search and drawer checks are not repeated.
            super.onBackPressed();
        }
        else {
            AppLog.logDebug("navigationIconClick::navigationIconClick_openDrawer");

            openDrawer();
        }
    }
    private boolean isSettingsOrHelp(MenuActionToDo action) {
        return MenuActionToDo.MainSettings == action || MenuActionToDo.MainHelp == action;
    }

    private void onDrawerItemSelected(int position) {
        if (drawerList == null) {
        return;
        }

        drawerList.setItemChecked(position, true);
        DrawerMenuItem item = (DrawerMenuItem) drawerList.getItemAtPosition(position);

        // Items the navigation delegate can handle rebuild the drawer around that item and keep it
        // open. Any other item is marked selected and navigated to, and the drawer closes.
        if (toolbarStyler.canHandle(item.action)) {
            changeDrawerMenu(item);
        } else {
        drawerAdapterFactory.select(item);
        drawerList.invalidateViews();

        navigator.navigateTo(item.action);
        drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Created on first use by changeDrawerMenu and reused afterwards.
     */
    private DrawerAdapterFactory drawerAdapterFactory;


    private void changeDrawerMenu(DrawerMenuItem selItem) {
        if(drawerAdapterFactory==null){
            drawerAdapterFactory = new DrawerAdapterFactory(this, LayoutIds.drawer_menu_item);
        }
        // Rebuilds only when the factory reports a refresh is needed for this selection; otherwise
        // the current adapter stays.
        if (drawerAdapterFactory.needsRefresh(selItem)) {
            AppLog.logDebug("changeDrawerMenu::REFRESH");

            // do we have an active context?
            DrawerItemState activeDrawerItemState = DrawerItemState.NotExists;
            if (!suppressToggle) {
            activeDrawerItemState = activeMenu ? DrawerItemState.Active : DrawerItemState.NoActive;
            }

            DrawerAdapter drawerMenuAdapter = drawerAdapterFactory.createAdapter(selItem, activeDrawerItemState);
            // Position of the chosen item in the new adapter, or -1 when there is no selection or
            // the item is absent.
            int idx = selItem != null ? drawerMenuAdapter.positionOf(selItem.action) : -1;
            drawerList.setAdapter(drawerMenuAdapter);

            // scroll to settings/help item
            if (selItem != null && idx > -1 && isSettingsOrHelp(selItem.action)) {
            scrollDrawerTo(idx);
            }
        }
    }

    private void scrollDrawerTo(int idx) {
        // Posted, so setSelection runs after the list has taken the new adapter rather than inside
        // the same call.
        drawerList.post(() -> selectDrawerItem(idx));
    }

    private void selectDrawerItem(int idx) {
        drawerList.setSelection(idx);// scroll to
    }

    public  boolean isDrawerOpened() {
        if (drawerLayout == null) {
            return false;
        }

        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    protected void openDrawer() {
        if (drawerLayout == null) {
            return;
        }

        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeDrawer() {
        if (drawerLayout == null) {
            return;
        }

        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /*
     * SEARCH
     */
    protected void hideSearchField() {
        // Returns without changing the mode when no search field was found.
        EditText edit = getSearchEditText();
        if (edit == null) {
            return;
        }
        // Clears the text only when something was typed, then leaves search mode before hiding the
        // field.
        if (edit.getText().toString().length() != 0) {
            edit.setText("");
        }
        setSearchMode(false);
        edit.setVisibility(View.GONE);
    }
    public void closeSearch() {
        // Does nothing outside search mode, so the back and icon handlers can call it freely.
        if(!searchMode) {
            return;
        }
        AppLog.logDebug("1 closeSearch");
        // hideSearchField clears searchMode first, which lets refreshNavigationIcon pick the
        // normal drawer icon instead of the close icon.
        hideSearchField();
        hideKeyboard();
        updateMenuVisibility();
        refreshNavigationIcon();
        applyToolbarTitle();
        AppLog.logDebug("2 closeSearch");
    }
    protected void closeSelectItemsMode() {
        if(!isSelectItemsMode()){
            return;
        }
        // Cleared before the subclass hook and the icon refresh, for the same reason as in
        // closeSearch.
        selectItemsMode = false;
        onSelectItemsModeExit();
        hideKeyboard();
        updateMenuVisibility();
        refreshNavigationIcon();
    }
    /**
     * Hook for subclasses to undo their selection state; empty here.
     */
    protected void onSelectItemsModeExit() {

    }

    protected boolean isSearchModeActive() {
        if(isSearchMode()){
            return true;
        }
        return false;
    }

    /**
     * Order: shell first, then toolbar styling, then the caller's layout inside the spacer view,
     * then the subclass hook, the search field lookup and the toolbar wiring. searchEdit is looked
     * up after the content is inflated, so a field in either layout is found.
     */
    public void inflateContent(int resId) {
        // Each new content starts with the active-context menu collapsed.
        activeMenu = false;

        super.setContentView(getLayoutResId());
        applyToolbarStyle();
        final RelativeLayout baseLayout = findViewById(ViewIds.spacer);
        getLayoutInflater().inflate(resId, baseLayout);
        if(baseLayout!=null) {
            // The spacer is tinted only when the navigator reports that it is enabled.
            if(navigator.isEnabled()){
                baseLayout.setBackgroundColor(getColorCompat(ColorIds.tiles_works_border_color));
            }
        }
        onContentInflated();
        searchEdit = findViewById(ViewIds.txt_search);
        initToolbar();
        // setupToolbar dereferences the toolbar, so it runs only when one exists.
        if (getToolbar() != null) {
            setupToolbar();
        }
        onPostInflate();

    }

    protected int getLayoutResId(){
        return LayoutIds.activity_nav_drawer_base;
    }

    protected void setupDrawerList() {
        drawerList = findViewById(ViewIds.drawer_list);
        drawerList.setOnItemClickListener((parent, view, position, id) -> onDrawerItemClick(parent, view, position, id));
    }

    public void applyToolbarStyle() {
        toolbarStyler.setupToolbar(getToolbar(), getToolbarStyle());
    }

    protected int getToolbarStyle(){
        // No navigation icon while the application is busy; otherwise the menu icon.
        if(BaseApplication.isBusy()) {
            return 0;
        } else {
            return DrawableIds.ic_navigation_menu;
        }
    }

    /**
     * Stored as well as applied, because the drawer may not exist yet; initDrawer applies the
     * stored value.
     */
    public void setDrawerLocked(boolean locked) {
        drawerLocked = locked;
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void resetNavigationIcon() {
        // Select-items mode is checked last, so its close icon wins when both modes are on. With
        // neither mode on, res stays 0 and the icon is left as it is.
        int res = 0;
        if(isSearchModeActive()) {
            res = DrawableIds.ic_search_close;
        }
        if(isSelectItemsMode()) {
            res = DrawableIds.ic_selection_close;
        }
        if(res!=0) {
            toolbarStyler.setupToolbarIcon(getToolbar(), res);
        }
    }

    /**
     * With any mode active, resetNavigationIcon sets the mode's icon. With no mode active, the
     * full toolbar style, including the drawer icon, is reapplied.
     */
    public void refreshNavigationIcon() {
        if(isSearchMode()){
            resetNavigationIcon();
        }
        else if(isSelectItemsMode()) {
            resetNavigationIcon();
        }
        else if(isSelectionMode()) {
            resetNavigationIcon();
        }
        else {
            applyToolbarStyle();
        }
    }

    /*
     * SEARCH
     */
    protected void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    protected void onContentInflated() {
    }

    protected EditText getSearchEditText() {
        return searchEdit;
    }
    /*
     * POST BACK TO ACTIVITY
     */
    @Override
    protected void showBackScreen() {
        super.openBackModeScreen(isSelectionMode());

    }

    /**
     * Subclasses return true to make the navigation icon act as back and to open the back screen
     * in selection mode.
     */
    protected boolean isSelectionMode(){
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 3010 with success shows an info message. Request 3026 with any result except
        // cancel clears the splash flag and restarts the navigator's target screen. Other codes go
        // to the base class.
        if(requestCode == 3010 && resultCode == RESULT_OK) {
            DialogUtils.showInfoResFor(this, StringIds.busy_all_photos_uploaded);
        }
        else  if(requestCode == 3026){
            if(resultCode!=RESULT_CANCELED) {
                final Class<?> target = navigator.getTargetClass();
                if(target!=null) {
                    BaseApplication.setSplashShown(false);
                    navigator.startScreen(target);
                    navigator.refresh();
                }
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        AppLog.logDebug("OpNavDrawerMenuBaseActivity::onBackPressed");
        // Back closes search first, then an open drawer, and only then leaves through the base
        // handling.
        if (searchMode) {
            AppLog.logDebug("OpNavDrawerMenuBaseActivity::onBackPressed: is searchMode");
            closeSearch();
        }
        else if (isDrawerOpened()) {
            AppLog.logDebug("OpNavDrawerMenuBaseActivity::onBackPressed: isDrawerOpened");
            closeDrawer();
        }
        else {
            AppLog.logDebug("ComponentActivity::OpNavDrawerMenuBaseActivity::onBackPressed");
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Collaborators are fetched before super.onCreate so they are set before any base-class
        // setup runs; inflateContent and applyToolbarStyle use navigator and toolbarStyler.
        BaseApplication.setCurrentActivity(this);
        navigator = BaseApplication.getAppComponents().getNavigator();
        toolbarStyler = BaseApplication.getAppComponents().getNavigationDrawerDelegate();
        printerHelper = BaseApplication.getAppComponents().getPrinterHelper();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int resId) {
        // Content must be inflated before initDrawer, which looks up the drawer views in the new
        // layout.
        inflateContent(resId);
        initDrawer();
    }

    protected void onPostInflate() {
    }

    @Override
    public void setupToolbar() {
        applyToolbarStyle();

        // Clearing first drops any listener left by a previous setup before the tap handler is
        // attached.
        getToolbar().setNavigationOnClickListener(null);
        getToolbar().setNavigationOnClickListener(v -> onNavigationIconTap(v));
    }
}
