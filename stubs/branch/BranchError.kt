// Stand-in for the Branch SDK's error (io.branch.referral.BranchError), which Maven Central does not serve at the
// version the code names: the failure message the SDK hands to its session callbacks.
package io.branch.referral

class BranchError(val message: String)
