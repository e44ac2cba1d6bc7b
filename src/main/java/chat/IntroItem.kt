package chat

/** The hint row shown when the free quota is used up (VIP prompt). */
class IntroItem : ChatItem()
