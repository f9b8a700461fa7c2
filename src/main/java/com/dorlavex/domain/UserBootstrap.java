/*
 * Describes how a user's tags are seeded: source tag ids and names, whether current tags should be
 * cleared, and which tag ids were applied. createFrom builds an instance without applied ids, and
 * merge joins two instances into a new one without changing either of them.
 */
package com.dorlavex.domain;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.Serializable;
import java.util.List;

public class UserBootstrap implements Serializable {

    List<String> sourceTagIds;

    List<String> sourceTagNames;

    boolean cleanCurrentTags;

    List<String> appliedTagIds;

    public static UserBootstrap createFrom(List<String> sourceIds, List<String> sourceNames, boolean clean) {
        UserBootstrap result = new UserBootstrap();
        result.cleanCurrentTags = clean;
        result.sourceTagNames = sourceNames;
        result.sourceTagIds = sourceIds;
        return result;
    }

    public List<String> getSourceTagIds() {
        return sourceTagIds;
    }

    public List<String> getSourceTagNames() {
        return sourceTagNames;
    }

    public boolean isCleanCurrentTags() {
        return cleanCurrentTags;
    }

    public List<String> getAppliedTagIds() {
        return appliedTagIds;
    }


    /**
     * The clean flag of the result is always false, whatever either side held, so a merged
     * bootstrap never asks to clear tags.
     */
    public UserBootstrap merge(UserBootstrap other) {
        UserBootstrap merged = new UserBootstrap();

        merged.appliedTagIds = mergeLists(other.appliedTagIds, appliedTagIds);
        merged.sourceTagNames = mergeLists(other.sourceTagNames, sourceTagNames);
        merged.sourceTagIds = mergeLists(other.sourceTagIds, sourceTagIds);
        merged.cleanCurrentTags = false;

        return merged;
    }

    /**
     * If one side is null or empty the other list is returned itself, not copied, and it may be
     * null. Otherwise duplicates drop out through a HashSet and order is lost: ["a","b"] and
     * ["b","c"] give three items, a, b and c, in hash order.
     */
    private List<String> mergeLists(List<String> one, List<String> two) {
        if (one == null || one.isEmpty()) {
            return two;
        }

        if (two == null || two.isEmpty()) {
            return one;
        }

        return Lists.newArrayList(Sets.newHashSet(Iterables.concat(one, two)));
    }
}
