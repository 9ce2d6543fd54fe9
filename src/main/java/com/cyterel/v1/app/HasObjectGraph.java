package com.cyterel.v1.app;

import dagger.ObjectGraph;

/**
 * Something that hands out the Dagger graph its parts inject themselves from: the application, or
 * an activity with its own modules added.
 */
public interface HasObjectGraph {
    /**
     * PremiseApp returns null from this until its onCreate has run.
     */
    ObjectGraph getObjectGraph();
}
