/*
 * Shows one RecyclerView whose adapter the options menu swaps, and show() resets the shared paging
 * state (items, loadMore, nextPage) each time. The wallpaper search fills an image grid in one
 * call, and a tap fetches a wrapper page into a plate list. The label grid pages by number, and a
 * tap pages a plate list by next-page URL. Every call runs through ApiCallback and answers on the
 * main thread through a Shown listener. That listener drops its page when its rows are no longer
 * the list shown.
 */
package com.elvobex.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.elvobex.app.adapter.AlarmListAdapter;
import com.elvobex.app.adapter.MoreImageAdapter;
import com.elvobex.app.adapter.PlateListAdapter;
import com.elvobex.app.adapter.RingtoneAdapter;
import com.elvobex.app.adapter.SwitchLangAdapter;
import com.elvobex.app.component.ApiCallback;
import com.elvobex.app.crawler.CrawlTasks;
import com.elvobex.app.crawler.PageCrawler;
import com.elvobex.app.model.AlarmInfo;
import com.elvobex.app.model.CommonItem;
import com.elvobex.app.model.DetailData;
import com.elvobex.app.model.LangInfo;
import com.elvobex.app.model.WallpaperInfo;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One list, whose content the options menu picks; it opens on the wallpaper search.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Node id that pageLabels hands to CrawlTasks.fetchLabel with each page number.
     */
    static final String LABEL_NODE_ID = "20117";
    /**
     * Preference key for the chosen LangInfo id. When it is absent it reads as 0, which
     * showLanguages passes on to selectLang.
     */
    static final String LANG_KEY = "lang";

    RecyclerView list;
    /**
     * Rows of the list shown, or null for the alarm, ringtone and language lists. Shown.append
     * compares its own rows with this by identity.
     */
    ArrayList<CommonItem> items;
    /**
     * The last row of a paged list; obj is true while a page is loading.
     */
    CommonItem loadMore;
    /**
     * Fetches the next page of the list shown; null when there is none or one is loading.
     */
    Runnable nextPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        list = findViewById(R.id.list);
        // onScrolled also fires after layouts. canScrollVertically(1) is false at the bottom.
        // loading() nulls nextPage, so a page that is still loading is not asked for twice.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (nextPage != null && !recyclerView.canScrollVertically(1)) {
                    nextPage.run();
                }
            }
        });
        showWallpapers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_wallpapers:
                showWallpapers();
                return true;
            case R.id.menu_acg:
                showLabels();
                return true;
            case R.id.menu_alarms:
                // The alarms come from ObjectBox, and getBoxStore builds the store on first use.
                // The null rows mean no paging.
                show(new AlarmListAdapter(this, new ArrayList<>(App.getBoxStore().boxFor(AlarmInfo.class).getAll())), null);
                return true;
            case R.id.menu_ringtones:
                // The null third argument marks no ringtone as the saved one.
                show(new RingtoneAdapter(this, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ringtones))), null), null);
                return true;
            case R.id.menu_language:
                showLanguages();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null rows leaves items null, so any call still pending for an earlier list fails its rows
     * == items check and adds nothing.
     */
    void show(RecyclerView.Adapter adapter, ArrayList<CommonItem> rows) {
        items = rows;
        loadMore = null;
        nextPage = null;
        boolean grid = adapter instanceof MoreImageAdapter;
        // Only the image grid gets two columns.
        list.setLayoutManager(grid ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /**
     * Shows an empty image grid whose taps go to the listener; returns its rows.
     */
    ArrayList<CommonItem> showImages(MoreImageAdapter.OnImageClickListener listener) {
        ArrayList<CommonItem> rows = new ArrayList<>();
        MoreImageAdapter adapter = new MoreImageAdapter(this, rows);
        adapter.setOnImageClickListener(listener);
        show(adapter, rows);
        return rows;
    }

    void showWallpapers() {
        ArrayList<CommonItem> rows = showImages(new MoreImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String detailUri) {
                // showPlates runs at tap time, so the list switches to empty plates before the
                // fetch. Appended then fills those plates, and this path never sets nextPage.
                PageCrawler.fetchWrapper(UrlConstants.siteUrl + detailUri).execute(new Appended(showPlates()));
            }
        });
        // The search is one page with no load-more row.
        PageCrawler.fetchSearch().execute(new Appended(rows));
    }

    void showLabels() {
        showImages(new MoreImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String detailUri) {
                // The plate list must be shown first so that the loading() inside pageDetail adds
                // its load-more row to the plates and not to the grid.
                showPlates();
                pageDetail(detailUri);
            }
        });
        pageLabels(1);
    }

    void pageLabels(final int page) {
        // loading() runs before execute. It puts the spinner row on the current items and returns
        // that same list as the rows of this call, so page 2 appends to page 1's list.
        CrawlTasks.fetchLabel(LABEL_NODE_ID, page).execute(new Shown<ArrayList<CommonItem>>(loading()) {
            @Override
            public void onResult(ArrayList<CommonItem> result) {
                // An empty page still returns true and sets nextPage. A failure goes through
                // onFailure and sets none, so paging stops there.
                if (append(result)) {
                    nextPage = new Runnable() {
                        @Override
                        public void run() {
                            pageLabels(page + 1);
                        }
                    };
                }
            }
        });
    }

    void pageDetail(final String url) {
        PageCrawler.fetchDetail(url).execute(new Shown<DetailData>(loading()) {
            @Override
            public void onResult(final DetailData result) {
                // Paging ends when a page names itself as next. For example, "a" gives "b" and the
                // next scroll fetches "b"; if "b" gives "b", no nextPage is set.
                if (append(result.list) && !result.nextPageUrl.equals(url)) {
                    nextPage = new Runnable() {
                        @Override
                        public void run() {
                            pageDetail(result.nextPageUrl);
                        }
                    };
                }
            }
        });
    }

    /**
     * Shows an empty plate list whose taps save the image; returns its rows.
     */
    ArrayList<CommonItem> showPlates() {
        ArrayList<CommonItem> rows = new ArrayList<>();
        PlateListAdapter adapter = new PlateListAdapter(this, rows);
        adapter.setOnPlateClickListener(new PlateListAdapter.OnPlateClickListener() {
            @Override
            public void onPlateClick(WallpaperInfo info) {
                // Rows are null, so a failure only toasts and appends nothing.
                CrawlTasks.saveImage(info.thumbUrl).execute(new Shown<String>(null) {
                    @Override
                    public void onResult(String message) {
                        toast(message);
                    }
                });
            }
        });
        show(adapter, rows);
        return rows;
    }

    /**
     * Ends the list shown in a load-more row, or turns it on; returns the list.
     */
    ArrayList<CommonItem> loading() {
        // One spinner row per list, created on the first page and reused for later pages.
        if (loadMore == null) {
            items.add(loadMore = new CommonItem(MoreImageAdapter.TYPE_LOAD_MORE, true));
        }
        loadMore.obj = true;
        nextPage = null;
        list.getAdapter().notifyDataSetChanged();
        return items;
    }

    void showLanguages() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SwitchLangAdapter adapter = new SwitchLangAdapter(this, new ArrayList<>(Arrays.asList(
                new LangInfo(1, "中文"), new LangInfo(2, "English"), new LangInfo(3, "العربية"))));
        adapter.selectLang(prefs.getInt(LANG_KEY, 0));
        adapter.setListener(new SwitchLangAdapter.OnLangSelectedListener() {
            @Override
            public void onLangSelected(LangInfo langInfo) {
                prefs.edit().putInt(LANG_KEY, langInfo.id).apply();
            }
        });
        show(adapter, null);
    }

    void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hears a call made for the rows given; a failure or an error shows in a toast.
     */
    abstract class Shown<T> implements ApiCallback.Listener<T> {
        final ArrayList<CommonItem> rows;

        Shown(ArrayList<CommonItem> rows) {
            this.rows = rows;
        }

        /**
         * Adds a page before the load-more row; false when its list is no longer shown.
         */
        boolean append(ArrayList<CommonItem> page) {
            if (rows == null || rows != items) {
                return false;
            }
            // The page goes in before the spinner row. For example, [a, b, more] with page [c]
            // inserts at 2 and gives [a, b, c, more]. loadMore belongs to this list because show()
            // reset it when items was set.
            rows.addAll(loadMore == null ? rows.size() : rows.size() - 1, page);
            if (loadMore != null) {
                // false makes the row show its text in place of the spinner.
                loadMore.obj = false;
            }
            list.getAdapter().notifyDataSetChanged();
            return true;
        }

        @Override
        public void onFailure(String message) {
            toast(message);
            // The empty append turns the spinner off without setting nextPage.
            append(new ArrayList<CommonItem>());
        }

        @Override
        public void onError(Exception e) {
            onFailure(e.toString());
        }
    }

    class Appended extends Shown<ArrayList<CommonItem>> {
        Appended(ArrayList<CommonItem> rows) {
            super(rows);
        }

        @Override
        public void onResult(ArrayList<CommonItem> result) {
            append(result);
        }
    }
}
