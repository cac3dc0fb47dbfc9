/*
 * Checks each adapter on a plain RecyclerView inside a bare AppCompatActivity. row() attaches an
 * adapter, idles the main looper so the rows lay out, and returns the holder at a position. heard
 * keeps whatever value the last listener call passed. The tests cover the image grid's loading
 * row, the plate binding's unbind rules, alarm rows stored in ObjectBox, ringtone selection, and
 * language selection by system locale.
 */
package com.elvobex.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.elvobex.app.App;
import com.elvobex.app.Outcome;
import com.elvobex.app.R;
import com.elvobex.app.model.AlarmInfo;
import com.elvobex.app.model.CommonItem;
import com.elvobex.app.model.LangInfo;
import com.elvobex.app.model.WallpaperInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.objectbox.Box;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    AppCompatActivity activity;
    RecyclerView list;
    /**
     * A one-slot array lets the lambdas write a result, since a captured local would have to be
     * effectively final.
     */
    final Object[] heard = new Object[1];

    @Before
    public void showList() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    <H extends BaseViewHolder> H row(RecyclerView.Adapter<?> adapter, int position) {
        // The same adapter is set only once. Setting it again would throw away the holders that a
        // test still holds.
        if (list.getAdapter() != adapter) {
            list.setAdapter(adapter);
        }
        // Without idling no layout happens, and findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        // The unchecked cast takes the caller's holder type. A mismatch throws ClassCastException
        // where the caller assigns the result.
        return (H) list.findViewHolderForAdapterPosition(position);
    }

    static ArrayList<CommonItem> rows(String detailUrl, boolean loading) {
        WallpaperInfo info = new WallpaperInfo();
        // An absolute local path, which Glide loads as a file.
        info.thumbUrl = new File("stubs/site/getwallpapers.com/wallpaper/a.png").getAbsolutePath();
        info.detailUrl = detailUrl;
        // An image row followed by a load-more row whose Boolean says whether it spins.
        return new ArrayList<>(Arrays.asList(new CommonItem(0, info), new CommonItem(1, loading)));
    }

    @Test
    public void imageGridLoadsThumbHandsOnDetailUrlAndShowsLoadingRow() throws Exception {
        ArrayList<CommonItem> items = rows("/collection/bts-wallpaper", true);
        MoreImageAdapter adapter = new MoreImageAdapter(activity, items);
        adapter.setOnImageClickListener(detailUri -> heard[0] = detailUri);
        MoreImageAdapter.ItemHolder image = row(adapter, 0);
        // Glide loads asynchronously, so the test idles until the drawable is set.
        Outcome.idleUntil(() -> image.mImageIv.getDrawable() != null);
        assertNotNull(image.mImageIv.getDrawable());
        image.itemView.performClick();
        assertEquals("/collection/bts-wallpaper", heard[0]);

        // true shows the bar and hides the text; false does the reverse.
        for (boolean loading : new boolean[] {true, false}) {
            items.get(1).obj = loading;
            // notifyItemChanged makes the row rebind with the new Boolean before it is read.
            adapter.notifyItemChanged(1);
            MoreImageAdapter.LoadMoreHolder more = row(adapter, 1);
            assertEquals(loading ? View.VISIBLE : View.GONE, more.mPb.getVisibility());
            assertEquals(loading ? View.GONE : View.VISIBLE, more.mTv.getVisibility());
        }
    }

    @Test
    public void plateListHandsOnTheWholeInfoAndItsBindingUnbindsOnce() {
        final ArrayList<CommonItem> items = rows(null, false);
        PlateListAdapter adapter = new PlateListAdapter(activity, items);
        // The plate listener gets the row's own WallpaperInfo object, checked with assertSame.
        adapter.setOnPlateClickListener(info -> heard[0] = info);
        row(adapter, 0).itemView.performClick();
        assertSame(items.get(0).obj, heard[0]);

        PlateListAdapter.LoadMoreHolder more = row(adapter, 1);
        // The holder was bound in its constructor. This binds again and returns the Unbinder from
        // its _ViewBinding class.
        Unbinder binding = ButterKnife.bind(more, more.itemView);
        binding.unbind();
        assertNull(more.mTv);
        assertNull(more.mPb);
        // The second unbind must hit the "Bindings already cleared." check.
        try {
            binding.unbind();
            fail("a second unbind must throw");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void alarmRowsShowTimeAndDaysAndStoreTheSwitch() {
        // getBoxStore builds the store on first use.
        Box<AlarmInfo> box = App.getBoxStore().boxFor(AlarmInfo.class);
        AlarmInfo weekend = new AlarmInfo();
        weekend.hour = 7;
        weekend.minute = 5;
        weekend.sun = 1;
        weekend.mon = 1;
        AlarmInfo never = new AlarmInfo();
        never.hour = 12;
        // put gives both alarms ids, since their _id starts at 0.
        box.put(weekend, never);
        AlarmListAdapter adapter = new AlarmListAdapter(activity, new ArrayList<>(Arrays.asList(weekend, never)));
        adapter.setOnAlarmClickListener(id -> heard[0] = id);
        AlarmListAdapter.ItemHolder first = row(adapter, 0);
        // The hour and minute are padded to two digits: 7 and 5 give "07:05".
        assertEquals("07:05", first.mTimeTv.getText().toString());
        // Days flagged 1 are joined with commas in week order from Sunday. An alarm with no flags
        // shows "".
        assertEquals("SUN,MON", first.mDayTv.getText().toString());
        AlarmListAdapter.ItemHolder second = row(adapter, 1);
        assertEquals("", second.mDayTv.getText().toString());

        // Each switch tap writes the new status to the box: off to 1, then back to 0.
        first.mSwitchBtn.performClick();
        assertEquals(1, box.get(weekend._id).status);
        // The row is read again so that the second tap goes to the holder bound at that moment.
        first = row(adapter, 0);
        first.mSwitchBtn.performClick();
        assertEquals(0, box.get(weekend._id).status);

        // A row tap passes the alarm's ObjectBox id.
        first.itemView.performClick();
        assertEquals(weekend._id, heard[0]);
    }

    @Test
    public void ringtoneStartsOnTheSavedOneAndTapsToggle() {
        // new String gives an object that equals "Chime" but is not the same object as the list
        // entry, so the saved ringtone must be matched by equality.
        RingtoneAdapter adapter = new RingtoneAdapter(activity, new ArrayList<>(Arrays.asList("Bell", "Chime")), new String("Chime"));
        adapter.setListener(ringtone -> heard[0] = ringtone);
        assertEquals(View.VISIBLE, ((RingtoneAdapter.ItemHolder) row(adapter, 1)).mMusicIv.getVisibility());
        // Tapping the marked ringtone clears its mark and does not call the listener.
        row(adapter, 1).itemView.performClick();
        assertNull(heard[0]);
        assertEquals(View.GONE, ((RingtoneAdapter.ItemHolder) row(adapter, 1)).mMusicIv.getVisibility());

        // Tapping another ringtone marks it, passes its name, and leaves only that row marked.
        row(adapter, 0).itemView.performClick();
        assertEquals("Bell", heard[0]);
        assertEquals(View.VISIBLE, ((RingtoneAdapter.ItemHolder) row(adapter, 0)).mMusicIv.getVisibility());
        assertEquals(View.GONE, ((RingtoneAdapter.ItemHolder) row(adapter, 1)).mMusicIv.getVisibility());
    }

    /**
     * Returns the row whose check icon came from ic_cart_checked, or -1 when no row's did.
     */
    int checked(SwitchLangAdapter adapter) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ImageView check = ((SwitchLangAdapter.MyViewHolder) row(adapter, i)).mCheckIv;
            if (shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.ic_cart_checked) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void languageFollowsTheSystemAndATapMovesTheCheckOnlyWithAListener() {
        SwitchLangAdapter adapter = new SwitchLangAdapter(activity, new ArrayList<>(Arrays.asList(
                new LangInfo(1, "中文"), new LangInfo(2, "English"), new LangInfo(3, "العربية"))));
        Locale system = Locale.getDefault();
        String[] languages = {"zh", "fr", "ar"};
        // selectLang(0) follows the default locale: zh checks row 0, fr falls to row 1 (English),
        // and ar checks row 2.
        for (int i = 0; i < languages.length; i++) {
            Locale.setDefault(new Locale(languages[i]));
            adapter.selectLang(0);
            assertEquals(i, checked(adapter));
        }
        // Restores the locale so later tests see the system one.
        Locale.setDefault(system);

        // With no listener set, a tap leaves the check on row 2, where the ar pass put it.
        row(adapter, 0).itemView.performClick();
        assertEquals(2, checked(adapter));
        adapter.setListener(langInfo -> heard[0] = langInfo);
        // Once the listener is set, the tap moves the check to row 0 and passes that LangInfo
        // itself.
        row(adapter, 0).itemView.performClick();
        assertEquals(0, checked(adapter));
        assertSame(adapter.items.get(0), heard[0]);
    }
}
