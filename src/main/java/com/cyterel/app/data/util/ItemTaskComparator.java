/*
 * Sorts item tasks by descending relevance, breaking ties alphabetically by prompt while ignoring
 * case.
 */
package com.cyterel.app.data.util;

import com.cyterel.model.ItemTask;

import java.util.Comparator;

/**
 * Orders item tasks by relevance, the most relevant first, then by their short prompt.
 */
public class ItemTaskComparator implements Comparator<ItemTask> {

    @Override
    public int compare(ItemTask lhs, ItemTask rhs) {
        // The arguments are swapped to give descending order, so a task with 0.9 comes before one
        // with 0.4.
        int byRelevance = Float.compare(relevance(rhs), relevance(lhs));
        if (byRelevance != 0) {
            return byRelevance;
        }
        return prompt(lhs).compareToIgnoreCase(prompt(rhs));
    }

    private static float relevance(ItemTask task) {
        // A task with no metadata ranks as relevance 0.
        return task.metadata() == null ? 0f : task.metadata().relevance();
    }

    private static String prompt(ItemTask task) {
        String prompt = task.workItem().shortPrompt();
        // A null prompt is treated as "", so among equal relevance it sorts first.
        return prompt == null ? "" : prompt;
    }
}
