/*
 * Immutable pair of a Branch universal object and its link properties, the input to
 * RxBranch.createRequest.
 */
package com.dorlavex.infrastructure.branch;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

public class BranchLinkData {

    public final BranchUniversalObject object;

    public final LinkProperties linkProperties;

    public BranchLinkData(final BranchUniversalObject object,final LinkProperties linkProperties) {
        this.object = object;
        this.linkProperties = linkProperties;
    }
}
