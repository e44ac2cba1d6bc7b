/*
 * Stand-in for kotlin-reflect's CallableMemberDescriptor as the overridden-members walk
 * (DFS neighbors) merged into app.analytics3.FcmNotificationParams sees it; kotlin-reflect is not on
 * the build.
 */
package nodes

interface TreeNode
