{"variant":{"w":320,"h":480},"views":[{"name": "hederhome", "type": "Panel", "parent": "activity", "left": 0, "top": 0, "width": 320, "height": 32, "color": "#FFFEC45D"},
{"name": "menuhome", "type": "ImageView", "parent": "activity", "left": 288, "top": 8, "width": 24, "height": 16, "color": "#FF5D4037"},
{"name": "logo", "type": "Label", "parent": "activity", "left": 200, "top": 6, "width": 60, "height": 30, "text": "اجاره", "textColor": "#FFFFFFFF", "gravity": 17},
{"name": "slidertouch", "type": "ImageView", "parent": "activity", "left": 0, "top": 32, "width": 320, "height": 125, "color": "#FFFFF3E0"},
{"name": "pnlfake", "type": "Panel", "parent": "activity", "left": 0, "top": 32, "width": 320, "height": 125},
{"name": "slideright", "type": "CustomView", "parent": "activity", "left": 0, "top": 0, "width": 0, "height": 0, "customType": "com.NORTAVAN.Ejareh.slide"}]}
