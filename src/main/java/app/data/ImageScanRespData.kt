/*
 * Holds a scan result; wordsResults may be null, and its count is a separate field.
 */
package app.data

data class ImageScanRespData(val log_id:Long,val wordsResults:List<WordsResult>?,val wordsResultNum:Int)
