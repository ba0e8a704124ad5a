/*
 * Pairs a running job with the token it was given, so that an in-progress load can be matched
 * later. Two loads are equal when their jobs are equal by equals and their tokens are the very
 * same object. hashCode and toString are built from the same two fields.
 */
package unnamed;

/** A class holding information about in-progress load and the identifier assigned to the load. */
public final class ActiveLoad
{
    public final ErrorLoggingHandler job;

    public final Object token;

    public ActiveLoad(ErrorLoggingHandler job, Object token)
    {
        this.job = job;
        this.token = token;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (other instanceof ActiveLoad)
        {
            ActiveLoad load = (ActiveLoad) other;
            if (this.job.equals(load.job))
            {
                // Tokens are compared by reference, so two distinct token objects that are equal
                // by equals still make the loads unequal.
                return this.token == load.token;
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        int jobHash = this.job.hashCode();
        // A null job or token makes this throw NullPointerException, so both fields must be set
        // for the load to be used as a hash key.
        return jobHash * 31 + this.token.hashCode();
    }

    @Override
    public final String toString()
    {
        ErrorLoggingHandler job = this.job;
        Object token = this.token;
        StringBuilder builder = new StringBuilder();
        builder.append("ActiveLoad(job=");
        builder.append(job);
        builder.append(", token=");
        builder.append(token);
        builder.append(")");
        return builder.toString();
    }

}
