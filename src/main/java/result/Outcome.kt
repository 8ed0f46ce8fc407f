package result

import model.Payload

/** Three possible states; only [Value] carries data. */
sealed class Outcome {

    object Empty : Outcome()

    /**
     * The only state with a payload; callers must match it to reach data.
     */
    class Value(val value: Payload) : Outcome()

    object Absent : Outcome()

}
