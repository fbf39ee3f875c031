count 8
life 500
speed 120
size 0.25
color #FFE066
