package app.data

/** One recognised line of an image. */
class WordsResult(val words: String)
