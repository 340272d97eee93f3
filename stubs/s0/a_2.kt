// Stand-in for the Chime SDK's default active speaker policy (not served, obfuscated name).
package s0

class a_2
