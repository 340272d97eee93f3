// Stand-in for the Chime SDK's error values (not served, obfuscated names).
package K0

enum class a_2 { FailedToSetRoute }

enum class c_2 { AudioPermissionError }
