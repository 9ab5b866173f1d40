/*
 * Holds an image-scan request; only wxUnionId can be reassigned after construction.
 */
package app.data

data class ImageScanReqData(val type:String
                            ,val imageType:String
                            ,val count:Int
                            ,var wxUnionId:String
                            ,val content:String)
