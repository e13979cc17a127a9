/*
 * Keeps one process-wide cache that hands out string keys for objects and returns each object
 * once. store saves a weak reference under "W" plus a counter, stepping the counter past keys
 * still in use. take removes the entry, checking strongRefs before the weak map.
 */
package com.bratatec.btmfootball.bethemanager2020;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ObjectCache<T> {

    private String lastKey = "0";
    private HashMap<String, T> strongRefs = new HashMap<>();
    private HashMap<String, WeakReference<T>> weakRefs = new HashMap<>();
    /**
     * Volatile, together with the double-checked locking in getInstance, so no thread sees a
     * partly built instance.
     */
    private volatile static ObjectCache<Object> instance;
    public static ObjectCache getInstance() {
        if (instance == null) {
            synchronized (ObjectCache.class) {
                if (instance == null) {
                    instance = new ObjectCache<>();
                }
            }
        }
        return instance;
    }

    private void incrementKey() {
        long oldKey = Long.parseLong(lastKey);
        if (oldKey == Long.MAX_VALUE - 1)
            lastKey = "0";
        lastKey = "" + (int) (oldKey + 1);
    }

    public synchronized String store(T object) {

        while (weakRefs.containsKey("W" + lastKey)) {
            incrementKey();
        }

        weakRefs.put("W" + lastKey, new WeakReference<>(object));

        return "W" + lastKey;
    }


    /**
     * Returns null for a null key, an unknown key or a collected referent. A second take of the
     * same key also gets null.
     */
    public synchronized Object take(String key) {
        if (key == null)
            return null;

        T returnedObject = null;

        if (strongRefs.containsKey(key)) {
            returnedObject = strongRefs.get(key);
            strongRefs.remove(key);
        } else if (weakRefs.containsKey(key)) {
            returnedObject = weakRefs.get(key).get();
            weakRefs.remove(key);
        }

        return returnedObject;
    }
}
