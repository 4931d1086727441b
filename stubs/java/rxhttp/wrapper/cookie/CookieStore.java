// Stand-in for RxHttp's rxhttp.wrapper.cookie.CookieStore: an OkHttp CookieJar that keeps cookies
// in memory and writes the persistent ones to one file per host in the given folder.
package rxhttp.wrapper.cookie;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File mDirectory;
    /** host -> cookies, loaded from disk on first use */
    private final Map<String, List<Cookie>> mCookies = new HashMap<>();

    public CookieStore(File directory) {
        mDirectory = directory;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = cookiesFor(url);
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            // An already expired cookie only deletes the old one.
            if (cookie.expiresAt() > now) {
                stored.add(cookie);
            }
        }
        write(url.host(), stored);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> stored = cookiesFor(url);
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = stored.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private List<Cookie> cookiesFor(HttpUrl url) {
        String host = url.host();
        List<Cookie> list = mCookies.get(host);
        if (list == null) {
            list = read(url);
            mCookies.put(host, list);
        }
        return list;
    }

    private List<Cookie> read(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        File file = new File(mDirectory, url.host());
        if (!file.isFile()) {
            return list;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    list.add(cookie);
                }
            }
        } catch (IOException e) {
            // an unreadable file counts as no cookies
        }
        return list;
    }

    /** Session cookies stay in memory only. */
    private void write(String host, List<Cookie> cookies) {
        // Cookies go to a plain text file per host with no size limit, whereas RxHttp's own
        // CookieStore keeps them in an OkHttp DiskLruCache.
        File file = new File(mDirectory, host);
        StringBuilder text = new StringBuilder();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                text.append(cookie.toString()).append('\n');
            }
        }
        if (text.length() == 0) {
            file.delete();
            return;
        }
        mDirectory.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            writer.write(text.toString());
        } catch (IOException e) {
            // cookies are still kept in memory
        }
    }
}
