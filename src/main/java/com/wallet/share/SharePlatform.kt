package com.wallet.share

/**
 * Where a share goes: ImageSharePlatform takes an image file through the QQ SDK, UriSharePlatform
 * a content Uri handed to another app.
 */
sealed class SharePlatform {
    object ImageSharePlatform : SharePlatform()
    object UriSharePlatform : SharePlatform()
    object WeChat : SharePlatform()
    object Telegram : SharePlatform()
}
