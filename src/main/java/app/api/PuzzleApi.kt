package app.api

/** The puzzle REST service. */
interface PuzzleApi
