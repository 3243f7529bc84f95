package app.useragent

/** User agent representing the SDK details (e.g. the aws-sdk). */
public data class AwsSdkUserAgent public constructor(
    public val sdkName: String,
    public val version: String,
) {
    override fun toString(): String {
        // For example sdkName "kotlin" and version "1.0" give "aws-sdk-kotlin/1.0".
        return "aws-sdk-$sdkName/$version"
    }
}
