/*
 * Checks the crawlers end to end against a local HTTP server that SiteStub starts before any test
 * and sets as the JVM's HTTP proxy, so the real site URLs resolve to files under stubs/site. Each
 * test wraps a PageCrawler or CrawlTasks call in Outcome.of and asserts on its result, failure or
 * error. Robolectric runs them so Android's Environment gives a storage directory.
 */
package com.elvobex.app.crawler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.elvobex.app.Outcome;
import com.elvobex.app.model.CommonItem;
import com.elvobex.app.model.DetailData;
import com.elvobex.app.model.WallpaperInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.SiteStub;

@RunWith(RobolectricTestRunner.class)
public class CrawlerTest {
    @BeforeClass
    public static void startSites() throws Exception {
        // start returns at once if the server already runs, and it must run before any fetch
        // because the proxy properties it sets route every request.
        SiteStub.start();
    }

    /**
     * Asserts the item type is 0 before casting obj, so an item of another kind fails the
     * assertion instead of throwing ClassCastException.
     */
    static WallpaperInfo info(ArrayList<CommonItem> items, int index) {
        assertEquals(0, items.get(index).type);
        return (WallpaperInfo) items.get(index).obj;
    }

    @Test
    public void searchGivesAbsoluteThumbsWithLinkAndTitle() throws Exception {
        ArrayList<CommonItem> items = Outcome.of(PageCrawler.fetchSearch()).result;
        assertEquals(2, items.size());
        assertEquals("http://getwallpapers.com/wallpaper/a.png", info(items, 0).thumbUrl);
        assertEquals("/collection/bts-wallpaper", info(items, 0).detailUrl);
        assertEquals("BTS Logo Wallpaper", info(items, 1).desc);
    }

    @Test
    public void listingPageGivesEachWrapperLink() throws Exception {
        ArrayList<CommonItem> items = Outcome.of(PageCrawler.fetchWrapper("http://getwallpapers.com/collection/bts-wallpaper")).result;
        assertEquals(2, items.size());
        assertEquals("http://getwallpapers.com/wallpaper/a.png", info(items, 0).thumbUrl);
        assertEquals("http://getwallpapers.com/wallpaper/b.png", info(items, 1).thumbUrl);
        // Listing items carry only the image, with no detail link, unlike search results.
        assertNull(info(items, 0).detailUrl);
    }

    @Test
    public void detailCutsLinksAndPagesOnUntilTheLastPage() throws Exception {
        String first = "http://www.gamersky.com/ent/201801/1000001.shtml";
        DetailData detail = Outcome.of(PageCrawler.fetchDetail(first)).result;
        assertEquals(2, detail.list.size());
        assertEquals("http://img1.gamersky.com/image2018/01/b.png", info(detail.list, 1).thumbUrl);
        assertEquals("http://www.gamersky.com/ent/201801/1000001_2.shtml", detail.nextPageUrl);

        DetailData last = Outcome.of(PageCrawler.fetchDetail(detail.nextPageUrl)).result;
        assertEquals(3, last.list.size());
        // An absolute https thumb keeps its scheme, while the relative a.png resolves against the
        // page's directory, giving .../ent/201801/a.png.
        assertEquals("https://img1.gamersky.com/image2018/01/a.png", info(last.list, 1).thumbUrl);
        assertEquals("http://www.gamersky.com/ent/201801/a.png", info(last.list, 2).thumbUrl);
        // On the last page the next link points back to that same page, which is how the last page
        // shows.
        assertEquals(detail.nextPageUrl, last.nextPageUrl);
    }

    @Test
    public void labelPagesAreUnwrappedAndNullOrMalformedAnswersFail() throws Exception {
        ArrayList<CommonItem> first = Outcome.of(CrawlTasks.fetchLabel("20117", 1)).result;
        assertEquals(2, first.size());
        assertEquals("http://www.gamersky.com/ent/201801/1000001.shtml", info(first, 0).detailUrl);
        assertEquals("http://img1.gamersky.com/image2018/01/b.png", info(first, 1).thumbUrl);

        ArrayList<CommonItem> second = Outcome.of(CrawlTasks.fetchLabel("20117", 2)).result;
        assertEquals("http://www.gamersky.com/ent/201801/1000001_2.shtml", info(second, 0).detailUrl);

        // Page 3 must end as the failure "error" and page 4 as a thrown error, matching the null
        // and malformed answers the test name gives.
        assertEquals("error", Outcome.of(CrawlTasks.fetchLabel("20117", 3)).failure);
        assertNotNull(Outcome.of(CrawlTasks.fetchLabel("20117", 4)).error);
    }

    @Test
    public void saveImageCopiesTheServedBytesAndAnEmptyUrlFails() throws Exception {
        Outcome<String> saved = Outcome.of(CrawlTasks.saveImage("http://getwallpapers.com/wallpaper/b.png"));
        assertTrue(saved.result, saved.result.matches("Saved in SD card, wallpaper_\\d+\\.jpg"));
        // substring(18) drops the 18 characters of "Saved in SD card, ", leaving the file name.
        File file = new File(Environment.getExternalStorageDirectory(), saved.result.substring(18));
        // The saved file must equal byte for byte the file SiteStub served for that URL.
        assertArrayEquals(Files.readAllBytes(new File("stubs/site/getwallpapers.com/wallpaper/b.png").toPath()),
                Files.readAllBytes(file.toPath()));

        // An empty URL gives the failure text "Save Failed" rather than a thrown error.
        assertEquals("Save Failed", Outcome.of(CrawlTasks.saveImage("")).failure);
    }
}
