package app.shortvideo.ui

/**
 * A row of the short-video lists (a video, or a creator's title row on the creator page).
 */
interface ListItem
