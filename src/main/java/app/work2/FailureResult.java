/*
 * Failure outcome of a unit of work, always carrying empty output data and compared by class and
 * data.
 */
package app.work2;

public final class FailureResult extends WorkResult {
    public final InputData outputData;

    public FailureResult() {
        super();
        // Every instance gets the empty data, so any two instances are equal.
        outputData = InputData.EMPTY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj != null && FailureResult.class == obj.getClass()) {
            FailureResult result = (FailureResult) obj;
            return outputData.equals(result.outputData);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds the class name's hash times 31, so a Failure and a Success with the same data hash
        // differently.
        return outputData.hashCode() + (FailureResult.class.getName().hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Failure {mOutputData=" + outputData + '}';
    }
}
