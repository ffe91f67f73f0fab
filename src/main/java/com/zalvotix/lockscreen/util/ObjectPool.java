/*
 * Pre-creates a fixed number of instances of a class by reflection through its no-argument
 * constructor, and tracks free slots with an index array and a cursor. Objects handed back through
 * release are stored into the slot named by the free index at the cursor.
 */
package com.zalvotix.lockscreen.util;

import android.util.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ObjectPool {
    private final Class type;
    private int capacity;
    private int nextFree;
    private int[] freeIndices;
    private Object[] objects;

    public ObjectPool(Class type, int maxObjectCount) {
        this.type = type;
        this.capacity = maxObjectCount;
        this.nextFree = capacity;
        populate();
    }

    private Object createInstance(Class targetType) throws IllegalAccessException, InstantiationException {
        return targetType.newInstance();
    }

    private void populate() {
        freeIndices = new int[capacity];
        for (int i = 0; i < capacity; i++) {
            freeIndices[i] = i;
        }
        ArrayList elements = new ArrayList();
        try {
            for (int i = 0; i < capacity; i++) {
                elements.add(createInstance(type));
            }
        } catch (InstantiationException e) {
            Log.w("ExperienceFlow2", "Failed to create object in FreeList.", e);
        } catch (IllegalAccessException e) {
            Log.w("ExperienceFlow2", "Failed to create object in FreeList.", e);
        }
        objects = toArray(elements, type);
    }

    private static Object[] toArray(List list, Class type) {
        // Passing a typed array makes the result an array of the pooled class rather than a plain
        // Object array.
        return list.toArray((Object[]) Array.newInstance(type, list.size()));
    }

    public void release(Object val) {
        // Stores only while the cursor is below capacity; each store uses one free index and
        // advances the cursor.
        if (nextFree < capacity) {
            objects[freeIndices[nextFree++]] = val;
        }
    }
}
