package entity

/** The union server's answer to a device report; any parsed answer means it was taken. */
class DeviceReportResult(val code: Int = 0, val message: String? = null)
