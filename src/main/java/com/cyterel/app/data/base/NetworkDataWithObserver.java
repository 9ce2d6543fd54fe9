/*
 * Keeps one in-memory list that is replaced whole, never merged, each time a batch is stored, plus
 * a flag set by either store method so that shouldLoadInitialItems turns false after the first
 * batch.
 */
package com.cyterel.app.data.base;

import java.util.ArrayList;
import java.util.List;

public class NetworkDataWithObserver <Type>{
    private final List<Type> allObjects = new ArrayList<>();
    private boolean hasDoneInitialLoad = false;

    public void hasLoadedInitialItems(List<Type> initialRangeOfItems){
        hasDoneInitialLoad = true;
        allObjects.clear();
        allObjects.addAll(initialRangeOfItems);
    }

    public boolean shouldLoadInitialItems(){
        return !hasDoneInitialLoad;
    }

    public List<Type> getAllObjects(){
        // Returns the live list, so a later store changes what the caller already holds.
        return allObjects;
    }

    public void addFromNetworkAndKillOld(List<Type> newlyObservedObjects){
        synchronized (this) {
            hasDoneInitialLoad = true;
            allObjects.clear();
            allObjects.addAll(newlyObservedObjects);
        }
    }

}
