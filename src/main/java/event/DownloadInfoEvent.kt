package event

/**
 * A download was added (posted on its class-name channel): its address ([subtitle], the row's url)
 * and file name ([cover], the row's fileName), under the names the download list matches rows by.
 */
class DownloadInfoEvent(@JvmField val subtitle: String?, @JvmField val cover: String?)
