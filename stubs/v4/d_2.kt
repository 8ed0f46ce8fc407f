// Stand-in for React Native's release levels: React Native can't run here.
package v4

enum class d_2 { STABLE }
