package app.news

import android.text.TextUtils

/**
 * The article page as HTML for the detail WebView: the title, the cover image and the content
 * (which the server sends as HTML). [newsId] tags the body, so the page's scripts can tell the
 * article apart.
 */
fun buildNewsHtml(content: String?, title: String?, image: String?, newsId: String): String {
    val sb = StringBuilder()
    sb.append("<!DOCTYPE html><html><head><meta charset=\"UTF-8\">")
    sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">")
    sb.append("<style>body{margin:16px;word-wrap:break-word;font-family:sans-serif;}")
    sb.append("img{max-width:100%;height:auto;}h1{font-size:1.4em;}</style></head>")
    sb.append("<body data-news-id=\"").append(TextUtils.htmlEncode(newsId)).append("\">")
    if (!title.isNullOrEmpty()) sb.append("<h1>").append(TextUtils.htmlEncode(title)).append("</h1>")
    if (!image.isNullOrEmpty()) sb.append("<img src=\"").append(TextUtils.htmlEncode(image)).append("\"/>")
    sb.append(content ?: "")
    sb.append("</body></html>")
    return sb.toString()
}
