/*
 * Loads a classpath resource into a String and caches it by path, so later calls return the cached
 * text. The method is synchronized, which serializes access to the shared cache; a missing
 * resource or a read error returns null and is not cached, so the next call tries again.
 */
package com.zalvotix.lockscreen.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ResourceReader {
    private static HashMap cache = new HashMap(9);

    public static synchronized String readResourceAsString(String pathInPkg) {
        long t = System.currentTimeMillis();
        String strTmp = (String)cache.get(pathInPkg);
        if(strTmp != null)
            Log.i("devtrace", "readStringFromfile from cache: " + pathInPkg + " cost " + (System.currentTimeMillis() - t));
        else
        {
            InputStream is = ResourceReader.class.getClassLoader().getResourceAsStream(pathInPkg);
            if (is != null) {
                try {
                    // The buffer is sized from available(), so the text is limited to what the
                    // stream reports as available when opened.
                    final int bufferSize = is.available();
                    byte b[] = new byte[bufferSize];
                    int offset = 0, readed;
                    while (offset < bufferSize) {
                        readed = is.read(b, offset, bufferSize-offset);
                        // End of stream before the buffer fills leaves its remaining bytes zero,
                        // and they become part of the string.
                        if (readed == -1)
                        {
                            break;
                        }
                        offset += readed;
                    }
                    // Decoded with the platform default charset.
                    strTmp = new String(b);
                } catch (IOException e) {
                    Log.w("ExperienceFlow2", "Couldn't find " + pathInPkg, e);
                    strTmp = null;
                }
                try{
                   is.close();
                } catch (IOException e) {
                    Log.w("ExperienceFlow2", "Couldn't close  " + pathInPkg, e);
                    if(strTmp != null)
                        cache.put(pathInPkg, strTmp);
                    return strTmp;
                }
                Log.i("devtrace", "readStringFromfile: " + pathInPkg + " cost " + (System.currentTimeMillis() - t));
                if(strTmp != null)
                    cache.put(pathInPkg, strTmp);
            }
        }
        return strTmp;
    }

}
