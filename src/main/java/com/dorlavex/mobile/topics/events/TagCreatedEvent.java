/*
 * Holds one tag in a public final field, set once at construction.
 */
package com.dorlavex.mobile.topics.events;

import com.dorlavex.domain.Tag;

public class TagCreatedEvent {

    public final Tag tag;

    public TagCreatedEvent(Tag tag) {
        this.tag = tag;
    }

}
