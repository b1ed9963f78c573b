// Stand-in for Branch's BranchError.
package io.branch.referral;

/**
 * A failed session start; the stand-in's sessions always start, so none is ever made.
 */
public abstract class BranchError {

    public abstract String getMessage();
}
