/*
 * One Robolectric test walks MainActivity with SiteStub.start() running. It opens on two search
 * rows, taps into the plate list, and saves a plate with its toast. Then it opens the label grid,
 * checks that each menu entry installs the expected adapter, and stores a language choice.
 */
package com.elvobex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.elvobex.app.adapter.AlarmListAdapter;
import com.elvobex.app.adapter.MoreImageAdapter;
import com.elvobex.app.adapter.PlateListAdapter;
import com.elvobex.app.adapter.RingtoneAdapter;
import com.elvobex.app.adapter.SwitchLangAdapter;
import com.elvobex.app.model.WallpaperInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.SiteStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnSearchResultsAndEachMenuEntryFillsTheList() throws Exception {
        SiteStub.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The wait ends once the search call has appended both rows.
        Outcome.idleUntil(() -> activity.items.size() == 2);
        assertEquals("BTS Wallpaper", ((WallpaperInfo) activity.items.get(0).obj).desc);

        // Tapping the first wallpaper switches to the plate list before the fetch answers.
        activity.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // items is already the empty plate list, so both the two rows and a laid-out second holder
        // are needed before tapping.
        Outcome.idleUntil(() -> activity.items.size() == 2 && activity.list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(activity.list.getAdapter() instanceof PlateListAdapter);
        activity.list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Outcome.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The save call's message arrives as a toast through Shown.onResult.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved in SD card, wallpaper_"));

        shadowOf(activity).clickMenuItem(R.id.menu_acg);
        Outcome.idleUntil(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        // Four rows, with the load-more row not spinning.
        assertEquals(4, activity.items.size());
        assertEquals(false, activity.loadMore.obj);

        // Menu ids and adapter classes pair by index. clickMenuItem calls onOptionsItemSelected at
        // once, so each adapter is checked without idling.
        int[] menus = {R.id.menu_wallpapers, R.id.menu_alarms, R.id.menu_ringtones, R.id.menu_language};
        Class<?>[] adapters = {MoreImageAdapter.class, AlarmListAdapter.class, RingtoneAdapter.class, SwitchLangAdapter.class};
        for (int i = 0; i < menus.length; i++) {
            shadowOf(activity).clickMenuItem(menus[i]);
            assertEquals(adapters[i], activity.list.getAdapter().getClass());
        }
        // Lets the language list lay out so that row 0 has a holder.
        shadowOf(Looper.getMainLooper()).idle();
        activity.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 is LangInfo id 1. apply() updates the in-memory preferences at once, so getInt
        // reads 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt(MainActivity.LANG_KEY, 0));
    }
}
