/*
 * A one-method contract for types that can hand out a SourceOrigin.
 */
package com.dorlavex.mobile.topics.sources;

public interface CanSupplySourceOrigin {
    SourceOrigin getSourceOrigin();
}
