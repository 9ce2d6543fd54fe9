package com.cyterel.model.util;

import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.InputOption;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A class to dedupe (share) in memory instances of large, complex data structures. This only
 * works if the cached classes have a consistent hash code for each element in them, since
 * instances are keyed by their hash code.
 */
public class CrudeCache {

  /**
   * Values are held weakly, so shared instances can be collected once nothing else uses them.
   */
  private static final WeakValuedConcurrentMap<Integer, FlexInput> flexInputCache
      = new WeakValuedConcurrentMap<>();

  private static final WeakValuedConcurrentMap<Integer, InputOption> inputOptionCache
      = new WeakValuedConcurrentMap<>();

  public static List<FlexInput> dedupeInputs(List<FlexInput> inputs) {
    return dedupe(flexInputCache, inputs);
  }


  public static List<InputOption> dedupeInputOptions(List<InputOption> options) {
    return dedupe(inputOptionCache, options);
  }

  /**
   * Clears caches to free up memory.
   */
  public static void clear() {
    flexInputCache.clear();
    inputOptionCache.clear();
  }

  /**
   * Returns null for null input; otherwise a new list of equal size where equal-hash elements
   * share one instance.
   */
  private static <X> List<X> dedupe(WeakValuedConcurrentMap<Integer, X> cache, List<X> xs) {
    final List<X> deduped;

    if (xs == null) {
      deduped = null;
    } else {
      deduped = new ArrayList<>(xs.size());

      for (X x : xs) {
        // Elements with the same hashCode are merged even if equals would say they differ.
        deduped.add(cache.getOrUpdate(x.hashCode(), x));
      }
    }

    return deduped;
  }

  private static class WeakValuedConcurrentMap<K, V> {

    private ConcurrentMap<K, WeakReference<V>> internal = new ConcurrentHashMap<>();

    public void clear() {
      // Swaps in a new map rather than clearing, so readers still holding the old map are
      // unaffected.
      internal = new ConcurrentHashMap<>();
    }

    public V get(K k) {
      final V value;
      final WeakReference<V> vRef = internal.get(k);

      if (vRef == null) {
        value = null;
      } else {
        value = vRef.get();

        // The value has been collected; remove only this exact reference so a newer entry is kept.
        if (value == null) {
          // Clean out dead references as we traverse this map.
          internal.remove(k, vRef);
        }
      }

      return value;
    }

    /**
     * Gets from the map via the keyed value, or updates the map with a WeakReference to the passed
     * value and retries until a live value is found.
     */
    public V getOrUpdate(K k, V v) {
      // One reference is made up front so that retries insert the same entry.
      final WeakReference<V> vRef = new WeakReference<>(v);
      V hit;

      // Loops until a live value is read, because a found reference may be collected between the
      // put and the get.
      for (; ; ) {
        hit = get(k);

        if (hit != null) {
          break;
        } else {
          // putIfAbsent leaves any existing entry alone; a dead one is removed by the next get.
          internal.putIfAbsent(k, vRef);
        }
      }

      return hit;
    }
  }
}
