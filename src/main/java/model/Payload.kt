package model

/** The data that result.Outcome.Value carries; the caller's data implements it. */
interface Payload
