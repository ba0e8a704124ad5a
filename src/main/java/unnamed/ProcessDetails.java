/*
 * Value holder for one process's name, pid, importance and a default-process flag, with equality,
 * hashing and text all built from those four fields.
 */
package unnamed;

public final class ProcessDetails {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;

	public ProcessDetails(int pid, int importance, String processName, boolean isDefaultProcess) {
		this.processName = processName;
		this.pid = pid;
		this.importance = importance;
		this.isDefaultProcess = isDefaultProcess;
	}

    @Override
    public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else {
			if (other instanceof ProcessDetails) {
				ProcessDetails processDetails = (ProcessDetails)other;
				// processName must not be null, or this call throws NullPointerException; hashCode
				// has the same need.
				if (processName.equals(processDetails.processName)
						&& pid == processDetails.pid
						&& importance == processDetails.importance
						&& isDefaultProcess == processDetails.isDefaultProcess) {
					return true;
				}
			}

			return false;
		}
    }

    @Override
    public final int hashCode() {
        // Starts from the name's hash times 31, folds in pid and importance with
        // DataClassHelpers.hashCombine, then adds the flag's hash; equal objects hash alike
        // because the same fields feed equals.
        int result = this.processName.hashCode() * 31;
        int pidHash = DataClassHelpers.hashCombine(this.pid, result, 31);
        int importanceHash = DataClassHelpers.hashCombine(this.importance, pidHash, 31);
        return Boolean.hashCode(this.isDefaultProcess) + importanceHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Output looks like ProcessDetails(processName=main, pid=42, importance=100,
        // isDefaultProcess=true).
        sb.append("ProcessDetails(processName=");
        sb.append(this.processName);
        sb.append(", pid=");
        sb.append(this.pid);
        sb.append(", importance=");
        sb.append(this.importance);
        sb.append(", isDefaultProcess=");
        sb.append(this.isDefaultProcess);
        sb.append(")");
        return sb.toString();
    }
}
