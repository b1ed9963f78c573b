// Stand-in for Branch's standard event names.
package io.branch.referral.util;

public enum BRANCH_STANDARD_EVENT {
    START_TRIAL,
    PURCHASE
}
