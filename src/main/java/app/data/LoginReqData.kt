/*
 * Mutable login request filled in field by field; the numeric fields default to 0, which matches
 * neither companion identity-type constant, and the other fields default to null.
 */
package app.data

class LoginReqData {
    var appDeviceId:String?=null
    var nickname:String?=null
    var profilePhoto:String?=null
    var sex:Int = 0
    var identityType:Int = 0


    var identifier:String?=null
    //false： 正常登录 true：刷新登录
    var loginRefresh:Boolean?=null
    var code:String?=null

    companion object{
        public const val IDENTITY_TYPE_WX = 1
        public const val IDENTITY_TYPE_WB = 2
    }

}
