package com.bumptech.glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import cache.OatCache;
import cache.OatCacheListener;
import tasks.Task;
import utils.CollectionUtils;

/**
 * When notified with {@code true}, clears every unfinished task of the provided {@link OatCache}
 * and starts it again, or queues it as pending while the cache is paused.
 */
public final class ResourceTrimmer implements OatCacheListener {
  public final TrimLock trimLock;
  public final OatCache cache;

  public ResourceTrimmer(TrimLock trimLock, OatCache cache) {
    this.trimLock = trimLock;
    this.cache = cache;
  }

  @Override
  public final void trim(boolean isVisible) {
    if (isVisible) {
      synchronized (trimLock) {
        OatCache cache = this.cache;
        // Iterating over a snapshot allows the entries set to change during the loop.
        for (Task task : (ArrayList<Task>) CollectionUtils.snapshot((Set) cache.entries)) {
          if (!task.isFinished() && !task.isCleared()) {
            task.clear();
            // While the cache is paused, cleared tasks are held in pending rather than restarted.
            if (!cache.paused) {
              task.start();
            } else {
              ((HashSet) cache.pending).add(task);
            }
          }
        }
      }
    }

  }
}
