// Stand-in for the Chime SDK's Logger interface (not served), under its obfuscated name.
package L0

interface b
