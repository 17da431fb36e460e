# The home folder of the terminal and the Java shell.
export PS1='$ '
