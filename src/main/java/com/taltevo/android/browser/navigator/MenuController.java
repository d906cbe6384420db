/*
 * Builds the activity's toolbar options menu from one of two lists of MenuConfig entries and
 * reports taps on its items. Callers set a list with configMenus or replaceMenus; each empties the
 * other list and invalidates the options menu. createOptionsMenu then adds one item per entry,
 * with ids 0, 1, 2 and so on in list order. Icons come from built-in resources or are loaded from
 * a URL. Taps on these items go out as a local broadcast carrying the item id, and scaled icon
 * bitmaps are collected as they load so onDestroy can recycle them.
 */
package com.taltevo.android.browser.navigator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.manager.ToastManager;
import com.taltevo.android.sdk.widget.utils.WidgetUtils;
import com.taltevo.android.tools.ToolBarUtils;
import com.taltevo.android.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu Controller
 */
public class MenuController {
    //默认分组
    private int mDefaultGroupId = 0;
    /**
     * Group id given to every item that createOptionsMenu adds; the click listener treats any
     * group other than mDefaultGroupId as a custom item and broadcasts it.
     */
    private int mCustomGroupId = 1;
    /**
     * Icon edge length in pixels: 32dp converted for the current screen density, used as both
     * width and height when loaded bitmaps are scaled.
     */
    private int drawableSize = WidgetUtils.dp2px(TaltevoApp.getContext(), 32);
    /**
     * Entries shown as action items; when non-empty this list wins over mOverflowMenuConfigs in
     * createOptionsMenu.
     */
    private List<MenuConfig> mMenuConfigs = new ArrayList<>();
    /**
     * Entries listed in the menu only when mMenuConfigs is empty; configMenus stores the caller's
     * list object itself here.
     */
    private List<MenuConfig> mOverflowMenuConfigs = new ArrayList<>();

    private boolean mIsToolbarTransparent = false;
    /**
     * Drawables wrapping scaled copies made in loadMenuIcon; onDestroy recycles their bitmaps and
     * empties the list.
     */
    private ArrayList<BitmapDrawable> mBitmapDrawables = new ArrayList<>();
    private Activity mActivity;

    public MenuController(Activity activity) {
        this.mActivity = activity;
    }

    //是否工具栏透明
    public void setToolbarTransparent (boolean toolbarTransparent) {
        this.mIsToolbarTransparent = toolbarTransparent;
    }

    //配置菜单
    public void configMenus (List<MenuConfig> overflowMenuConfigs) {
        if (overflowMenuConfigs != null) {
            // Emptying mMenuConfigs makes createOptionsMenu fall through to the overflow branch on
            // the next rebuild.
            this.mMenuConfigs.clear();
            this.mOverflowMenuConfigs = overflowMenuConfigs;

            //刷新工具栏菜单
            mActivity.invalidateOptionsMenu();
        }
    }

    //替换菜单。当不想显示"..."按钮时，可使用此方法添加扩展功能菜单。
    public void replaceMenus (List<MenuConfig> menuConfigs) {
        if (menuConfigs != null) {
            // Because configMenus keeps the caller's list object, this clear also empties that
            // same list as the caller sees it.
            this.mOverflowMenuConfigs.clear();
            this.mMenuConfigs = menuConfigs;

            //刷新工具栏菜单
            mActivity.invalidateOptionsMenu();
        }
    }

    private void addDefaultMenu (Menu menu) {
        if (menu == null) {
            return;
        }
    }

    //menu item 点击事件回调
    private MenuItem.OnMenuItemClickListener mMenuItemClickListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Items are routed by group: mDefaultGroupId shows a toast, and any other group
            // broadcasts the item id.
            if (menuItem.getGroupId() == mDefaultGroupId) {
                //默认菜单按钮
                ToastManager.show(mActivity, "默认菜单点击事件回调...");
            } else {
                //自定义菜单按钮，广播其序号
                Intent intent = new Intent("com.taltevo.android.kangli.localaction.webview_menu_click");
                // The id is the entry's position in the configured list, assigned by index++ in
                // createOptionsMenu, so an index of 2 refers to the third entry.
                intent.putExtra("index", menuItem.getItemId());
                LocalBroadcastManager.getInstance(TaltevoApp.getContext()).sendBroadcast(intent);
            }
            // Returning true marks the click as consumed.
            return true;
        }
    };

    //创建菜单
    public boolean createOptionsMenu (Menu menu) {
        // Only one list is used per build: a non-empty mMenuConfigs first, otherwise the overflow
        // list; with both empty, nothing is added and false is returned.
        boolean result = false;
        //不可以同时显示mMenuConfigs和mOverflowMenuConfigs
        if (mMenuConfigs != null && mMenuConfigs.size() > 0) {//此种情况，就不显示"..."点击按钮
            //添加必要项功能按钮
            int index = 0;
            for (MenuConfig item: mMenuConfigs) {
                // add(group, itemId, order, title): itemId counts up from 0 for each entry, and
                // every item gets order 0.
                MenuItem menuItem = menu.add(mCustomGroupId, index ++, 0, item.title).setOnMenuItemClickListener(this.mMenuItemClickListener);
                //MenuItem:SHOW_AS_ACTION_IF_ROOM 空间不足时，换到下拉列表显示
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                //获取默认小图标code
                MenuDefaultIcon menuDefaultIcon = MenuDefaultIcon.fromMenuCode(item.image);
                // An image code that matches a built-in icon uses a drawable resource; any other
                // value is loaded as an icon URL.
                if (menuDefaultIcon != null) {
                    //透明工具栏优先使用透明工具栏图标
                    int resId = menuDefaultIcon.getResIdForAlphaToolbar() == 0 ? menuDefaultIcon.getResId() : menuDefaultIcon.getResIdForAlphaToolbar();
                    // With an opaque toolbar the normal icon is used whatever resId holds.
                    menuItem.setIcon(ContextCompat.getDrawable(mActivity, mIsToolbarTransparent ? resId : menuDefaultIcon.getResId()));
                } else {
                    //加载网络小图标URL
                    loadMenuIcon(menuItem, mIsToolbarTransparent ? item.alphaImage : item.image);
                }
            }
            result = true;
        } else if (mOverflowMenuConfigs != null && mOverflowMenuConfigs.size() > 0) {//此种情况，就显示菜单，是一个列表
            //添加必要项功能按钮
            int index = 0;
            for (MenuConfig item: mOverflowMenuConfigs) {
                MenuItem menuItem = menu.add(mCustomGroupId, index ++, 0, item.title).setOnMenuItemClickListener(this.mMenuItemClickListener);
                //获取默认小图标code
                OverflowMenuDefaultIcon menuDefaultIcon = OverflowMenuDefaultIcon.fromOverflowMenuCode(item.image);
                // A matching code whose resource id is 0 or less still falls back to loading
                // item.image as a URL.
                if (menuDefaultIcon != null && menuDefaultIcon.getResId() > 0) {
                    menuItem.setIcon(ContextCompat.getDrawable(mActivity, menuDefaultIcon.getResId()));
                } else {
                    //加载网络小图标URL
                    loadMenuIcon(menuItem, item.image);
                }
            }
            //添加默认项功能按钮
            addDefaultMenu(menu);
            result = true;
        }

        return result;
    }

    //菜单打开时显示菜单项图标
    public void onMenuOpened(Menu menu) {
        ToolBarUtils.setOptionalIconsVisible(menu);
    }

    /**
     * 异步加载菜单图标
     * @param menuItem 菜单项
     * @param uri 菜单图标地址
     */
    private void loadMenuIcon(final MenuItem menuItem, String uri) {
        // When Utils.isNullString reports the uri, no request is started and this method sets no
        // icon.
        if (!Utils.isNullString(uri)) {
            // The bitmap arrives asynchronously, so the icon changes after the menu is already
            // built; DiskCacheStrategy.SOURCE keeps the downloaded source data on disk.
            Glide.with(TaltevoApp.getContext()).load(uri).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource != null && !resource.isRecycled()) {
                        // Both sides become drawableSize with filtering, so a 64x48 source turns
                        // into a square icon and its aspect ratio is not kept.
                        Bitmap convertBitmap = Bitmap.createScaledBitmap(resource, drawableSize, drawableSize, true);
                        if (convertBitmap != null && !convertBitmap.isRecycled()) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(TaltevoApp.getContext().getResources(), convertBitmap);
                            menuItem.setIcon(bitmapDrawable);
                            // A scaled copy is kept so onDestroy can recycle it. A bitmap that
                            // already has the size is the loader's own and is not kept.
                            if (convertBitmap != resource)
                                mBitmapDrawables.add(bitmapDrawable);
                        }
                    }
                }
            });
        }
    }

    public void onDestroy () {
        // Items are taken from the front until the list is empty, so each kept bitmap is recycled
        // once and a second call finds nothing to do.
        while (mBitmapDrawables.isEmpty() == false) {
            BitmapDrawable bitmapDrawable = mBitmapDrawables.remove(0);
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // A recycled bitmap cannot be drawn, so menu items still holding these drawables must
            // not be rendered after this.
            bitmap.recycle();
        }
    }
}
